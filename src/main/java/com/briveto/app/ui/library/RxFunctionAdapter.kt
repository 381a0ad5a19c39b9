/*
 * Presents one wrapped function as a consumer, predicate and mapper, casting it to the class its
 * index implies. accept calls LibraryFragmentCallback for indexes 0, 2, 3 and 5–25 and
 * LibraryStateAction for all others. test always casts the StateMapper result to Boolean.
 */
package com.briveto.app.ui.library

import app.functional.Function
import app.functional.ObjectConsumer
import app.functional.ObjectPredicate
import io.reactivex.SingleSource

class RxFunctionAdapter(
	private val function: Function1<Any?, Any?>,
	private val index: Int
) : ObjectConsumer, ObjectPredicate, Function {
	override fun accept(value: Any?) {
		when (index) {
			0, 2, 3, in 5..25 -> (function as LibraryFragmentCallback).invoke(value)
			else -> (function as LibraryStateAction).invoke(value)
		}
	}

	override fun apply(value: Any?): Any? {
		when (index) {
			// Index 28 must yield a List and every other index a SingleSource; a mismatched
			// function or result throws ClassCastException.
			28 -> return (function as StateMapper).invoke(value) as List<*>
			else -> return (function as LibraryStateAction).invoke(value as Any?) as SingleSource<*>
		}
	}

	override fun test(value: Any?): Boolean {
		when (index) {
			1, 4 -> return (function as StateMapper).invoke(value) as Boolean

			else -> return (function as StateMapper).invoke(value) as Boolean
		}
	}
}
