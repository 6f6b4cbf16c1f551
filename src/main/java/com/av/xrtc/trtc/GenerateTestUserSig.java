package com.av.xrtc.trtc;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes a TRTC user signature on the device from the app's secret key (the test-only way: the key
 * travels to the client). The signature is an HMAC-SHA256 over the user, app id and validity,
 * packed with them as JSON, deflated and base64 encoded with TRTC's URL-safe characters.
 */
public class GenerateTestUserSig {
    private static final long EXPIRE_SECONDS = 7 * 24 * 3600;

    /**
     * Returns "" when the key is missing or the signature cannot be made.
     */
    public static String genTestUserSig(int sdkAppId, String userId, String secretKey) {
        try {
            long now = System.currentTimeMillis() / 1000;
            String content = "TLS.identifier:" + userId + "\nTLS.sdkappid:" + sdkAppId
                    + "\nTLS.time:" + now + "\nTLS.expire:" + EXPIRE_SECONDS + "\n";
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            JSONObject sig = new JSONObject();
            sig.put("TLS.ver", "2.0");
            sig.put("TLS.identifier", userId);
            sig.put("TLS.sdkappid", sdkAppId);
            sig.put("TLS.expire", EXPIRE_SECONDS);
            sig.put("TLS.time", now);
            sig.put("TLS.sig", Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8))));

            Deflater deflater = new Deflater();
            deflater.setInput(sig.toString().getBytes(StandardCharsets.UTF_8));
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while (!deflater.finished()) {
                out.write(buf, 0, deflater.deflate(buf));
            }
            deflater.end();
            return Base64.getEncoder().encodeToString(out.toByteArray())
                    .replace('+', '*').replace('/', '-').replace('=', '_');
        } catch (Exception e) {
            return "";
        }
    }
}
