/*
 * Subclasses UMTwitterReceiver without adding or overriding anything, so it inherits all of its
 * behaviour.
 */
package com.torretix.online.twitterapi;

import com.umeng.socialize.handler.UMTwitterReceiver;

public class TwitterShareReceiver extends UMTwitterReceiver {

}
