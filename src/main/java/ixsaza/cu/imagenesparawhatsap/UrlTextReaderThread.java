/*
 * Downloads the text at owner.url on its own thread and stores it in owner.result, or an empty
 * string on any failure. readLine strips line breaks and the lines are joined with nothing between
 * them, so a two-line reply "a" and "b" is stored as "ab".
 */
package ixsaza.cu.imagenesparawhatsap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

class UrlTextReaderThread extends Thread {
    final RemoteTextFetcher owner;

    UrlTextReaderThread(RemoteTextFetcher owner) {
        this.owner = owner;
    }

    public void run() {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new URL(owner.url).openStream()));
            String downloaded = "";

            while (true) {
                String inputLine = in.readLine();
                if (inputLine == null)
                    break;
                downloaded += inputLine;
            }
            in.close();

            // The result is written only after the whole stream has been read, so the owner never
            // sees partial text.
            owner.result = downloaded;

        } catch (Exception e) {
            // An empty string marks failure, so an empty reply and an error cannot be told apart.
            owner.result = "";
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
