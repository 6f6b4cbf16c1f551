// Stand-in for Tencent MTA analytics' MtaSDkException (com.tencent.stat), an analytics SDK that can't be had.
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
