package com.pc.camera.versionupgrade;

import java.net.HttpURLConnection;

/**
 * Connection setup shared by the downloaders.
 */
public class NetworkUtils {

    /** Sends the system's HTTP user agent with the request. */
    public static void addUrlConnectionAgent(HttpURLConnection conn) {
        String agent = System.getProperty("http.agent");
        if (agent != null && !agent.isEmpty()) {
            conn.setRequestProperty("User-Agent", agent);
        }
    }
}
