// Stand-in for AndroidAutoSize's (me.jessyan:autosize, not on Maven Central) CancelAdapt: an Activity that
// implements it keeps the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
