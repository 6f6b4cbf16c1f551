// Stand-in for youth Banner's page transformers (com.youth.banner:banner 1.4, not on Maven Central): the one the
// app names.
package com.youth.banner;

public enum Transformer {
    Default
}
