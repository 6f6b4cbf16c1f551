/*
 * Contract for sharing content, with one method for each combination of title, text, image URL and
 * link URL.
 */
package com.torretix.online.share;

public interface IShare {

    void shareText(String title, String text);

    void shareImage(String title, String imageUrl);

    void shareTextAndImage(String title, String text, String imageUrl);

    void shareUrl(String title, String url);

    void shareUrlAndImage(String title, String text, String url, String imageUrl);
}
