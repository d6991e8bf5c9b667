package ixsaza.cu.imagenesparawhatsap;

class RemoteTextFetcher {
    String url;
    String result;

    // Downloads the text at url on a background thread and waits for it
    String fetch() {
        UrlTextReaderThread reader = new UrlTextReaderThread(this);
        reader.start();
        try {
            // Blocks the caller until the reader ends. On interrupt the flag is restored and
            // result may still be null.
            reader.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}
