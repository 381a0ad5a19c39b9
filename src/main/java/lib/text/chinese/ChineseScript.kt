package lib.text.chinese

import s0.j.a.e.e.m.u.b

/** The text in simplified Chinese script (the old screens' form of b.k2). */
fun String.toSimplifiedChinese(): String = b.k2(this)

/** The text in traditional Chinese script (the old screens' form of b.l2). */
fun String.toTraditionalChinese(): String = b.l2(this)
