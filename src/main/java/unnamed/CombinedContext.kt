/*
 * Stores a context as a left-leaning chain of cells. Each cell holds one element and the rest of
 * the context to its left, and the chain ends in a plain element. Lookup walks from the newest
 * element leftward, while fold visits elements oldest first. Equality compares contents by size
 * plus membership, so it does not depend on how the cells are nested.
 */
package unnamed

import java.io.Serializable

class CombinedContext(private val left: CoroutineContext, private val element: CoroutineContext.Element) : CoroutineContext,
	Serializable {
	private fun containsAll(context: CombinedContext): Boolean {
		var cur = context
		while (true) {
			if (!containsElement(cur.element)) return false
			val next = cur.left
			if (next is CombinedContext) {
				cur = next
			} else {
				return containsElement(next as CoroutineContext.Element)
			}
		}
	}
	
	private fun containsElement(element: CoroutineContext.Element): Boolean =
		get(element.key) == element
	
	private fun size(): Int {
		var cur = this
		// Starts at 2 because the outermost cell holds its own element plus at least one on the
		// left. Each further nested cell adds one, so A+B+C gives 3.
		var size = 2
		while (true) {
			cur = cur.left as? CombinedContext ?: return size
			size++
		}
	}
	
	override fun get(key: CoroutineContext.Key): CoroutineContext.Element? {
		var cur = this
		while (true) {
			val found = cur.element.get(key)
			if (found != null) return found
			val next = cur.left
			if (next is CombinedContext) {
				cur = next
			} else {
				return next.get(key)
			}
		}
	}
	
	override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
		operation(
			left.fold(initial, operation), element
		)
	
	override fun minusKey(key: CoroutineContext.Key): CoroutineContext {
		// If element is present, remove it (and collapse the wrapper)
		if (element.get(key) != null) return left
		
		// For example, removing B from A+B+C: C's cell does not match, and recursing on A+B
		// returns A, so the result is a new cell (A, C).
		val newLeft = left.minusKey(key)
		return when {
			newLeft === left            -> this // unchanged
			newLeft === EmptyCoroutineContext -> element // only element left
			else                     -> CombinedContext(newLeft, element) // still a combination
		}
	}
	
	/**
	 * Equal sizes, plus every element of this being found in other, means both hold the same set
	 * of elements.
	 */
	override fun equals(other: Any?): Boolean =
		this === other || other is CombinedContext && other.size() == size() && other.containsAll(
			this
		)
	
	override fun hashCode(): Int = left.hashCode() + element.hashCode()
	
	override fun toString(): String =
		"[" + fold("") { acc, element ->
			if (acc.length == 0) element.toString() else "$acc, $element"
		} + "]"
}
