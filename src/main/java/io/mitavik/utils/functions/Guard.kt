package io.mitavik.utils.functions

/**
 * Returns the four values together when none is null; otherwise runs [orElse], which must leave
 * the caller (return or throw).
 */
inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any> guard(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    p4: T4?,
    orElse: () -> Nothing
): GuardHolder4<T1, T2, T3, T4> {
    if (p1 == null || p2 == null || p3 == null || p4 == null) orElse()
    return GuardHolder4(p1, p2, p3, p4)
}
