/*
 * A static factory builds a java.nio FileSystemException from the file, other-file and reason
 * strings, passed through as given.
 */
package com.google.common.io;

import java.nio.file.FileSystemException;

public final class FileSystemExceptions {
    public static FileSystemException create(String file, String other, String reason) {
        return new FileSystemException(file, other, reason);
    }
}
