/*
 * Routes search-field events into a SearchActivity's state and views, with the branch fixed by the
 * type given at construction. ON_NEXT takes the typed text, ON_NAME empties the controller's list,
 * ON_SEARCH searches the current field text, and any other type takes a keyword-and-results pair.
 * Text changes update the shared activity.keyword and searchSource, and the pair branch shows
 * results only while the field is non-empty and focused.
 */
package app.ui.clicks

import android.view.View
import app.search2.SearchBook
import com.briveto.app.ui.search.SearchActivity

class SearchInputCallback(val activity: SearchActivity, val type: Int) :
    Function1<Any, Unit> {
    companion object {
        const val ON_NEXT = 1
        const val ON_SEARCH = 2
        const val ON_NAME = 0
    }

    override fun invoke(p1: Any) {
        when (type) {
            ON_NEXT -> {
                Unit.apply {
                    val keyword = p1 as CharSequence
                    val strKeyword = keyword.trim()
                    if (strKeyword.isNotEmpty()) {
                        if (activity.keyword != strKeyword.toString()) {
                            //相同的词,不再进行调用
                            //输入框
                            activity.binding.searchViewCancel.visibility = View.VISIBLE
                            // searchByName runs only if searchSource was already 2, and this
                            // branch then sets it to 2. After another source, the first new
                            // keyword is therefore only recorded: typing "a" stores it, and then
                            // "ab" searches.
                            if (activity.searchSource == 2) {
                                activity.searchByName(strKeyword.toString())
                            }
                            activity.searchSource = 2
                            activity.keyword = strKeyword.toString()
                        }
                    } else {
                        // Empty or whitespace-only text resets the keyword, hides the cancel
                        // button, clears the books and pops the fragment back stack.
                        activity.keyword = ""
                        activity.binding.searchViewCancel.visibility = View.GONE
                        activity.clearBooks()
                        activity.supportFragmentManager.popBackStack()
                    }
                }
            }
            ON_NAME -> {
                Unit.apply {
                    activity.controller.setData(emptyList())
                    activity.binding.rvSearchBooks.visibility = View.VISIBLE
                }
            }
            ON_SEARCH -> {
                Unit.apply {
                    activity.search(activity.binding.searchView.text ?: "")
                    activity.binding.searchView.clearFocus()
                }
            }
            else -> {
                Unit.apply {
                    val pair = p1 as Pair<String, List<SearchBook>>
                    val input = activity.binding.searchView.text?.toString()
                    if (!input.isNullOrEmpty()) {
                        if (activity.binding.searchView.hasFocus()) {
                            activity.controller.setCurData(
                                pair.first, pair.second
                            )
                            activity.binding.rvSearchBooks.visibility = View.VISIBLE
                        }
                    }

                }
            }

        }
    }

}
