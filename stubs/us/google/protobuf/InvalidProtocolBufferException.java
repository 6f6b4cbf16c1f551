// Stand-in for the vendor's repackaged protobuf (us.google.protobuf, not available): thrown when message bytes
// can't be read.
package us.google.protobuf;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }

    public InvalidProtocolBufferException(Exception cause) {
        super(cause);
    }
}
