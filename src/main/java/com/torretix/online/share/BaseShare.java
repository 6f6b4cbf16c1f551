/*
 * No-op implementation of IShare: every share method accepts its arguments and returns without
 * doing anything, so subclasses can override only the kinds of sharing they support.
 */
package com.torretix.online.share;

public class BaseShare implements IShare {

    @Override
    public void shareText(String title, String text) {

    }

    @Override
    public void shareImage(String title, String imageUrl) {

    }

    @Override
    public void shareTextAndImage(String title, String text, String imageUrl) {

    }

    @Override
    public void shareUrl(String title, String url) {

    }

    @Override
    public void shareUrlAndImage(String title, String text, String url, String imageUrl) {

    }

}
