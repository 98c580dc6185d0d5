/*
 * Exposes a Matcher's groups as a list. Index 0 is the whole match and 1 to groupCount are the
 * capturing groups. A group that took no part in the match reads as an empty string; for example,
 * (a)(b)? matched against "a" gives size 3 with get(2) equal to "".
 */
package mx.dramerio.sdk.compressed

import java.util.regex.Matcher

internal class MatchResultImpl(
    private val matcher: Matcher,
    input: CharSequence
) : RegexMatchResult {

    private var groupList: List<String>? = null

    override val groups: List<String>
        get() {
            // Built once and cached; each get reads the matcher, so the list follows the matcher's
            // current state rather than keeping a snapshot.
            if (groupList == null) {
                groupList = object : AbstractList<String>() {
                    override val size: Int get() = matcher.groupCount() + 1
                    override fun get(index: Int): String {
                        return matcher.group(index) ?: ""
                    }

                    override fun contains(element: String): Boolean = super.contains(element)
                    override fun indexOf(element: String): Int = super.indexOf(element)
                    override fun lastIndexOf(element: String): Int = super.lastIndexOf(element)
                }
            }
            return groupList!!
        }
}
