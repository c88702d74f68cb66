/*
 * Turns six constants into a deduplicated set of class ids, one factory call each, plus one
 * separate id.
 */
package app.classids

import kotlin.reflect.jvm.internal.impl.load.java.v_2
import kotlin.reflect.jvm.internal.impl.name.b_2

object AnnotationClassIds {
    val annotationClassIds: Set<b_2> = listOf(
        v_2.a,
        v_2.h,
        v_2.i,
        v_2.c,
        v_2.d,
        v_2.f,
    ).map { b_2.j(it) }.toSet()

    val topLevelClassId: b_2 = b_2.j(v_2.g)
}
