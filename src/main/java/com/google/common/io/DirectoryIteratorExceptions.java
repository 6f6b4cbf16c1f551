/*
 * Wraps creation of the standard DirectoryIteratorException in a static factory that takes its
 * IOException cause.
 */
package com.google.common.io;

import java.io.IOException;
import java.nio.file.DirectoryIteratorException;

public final class DirectoryIteratorExceptions {
    public static DirectoryIteratorException create(IOException cause) {
        return new DirectoryIteratorException(cause);
    }
}
