/*
 * Builds one shared ReviewConfig on the first read of config, using Kotlin's synchronized lazy.
 */
package ai.moises.review;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ReviewConfigHolder {

    public static final Lazy config = LazyKt.lazy(ReviewConfig::new);
}
