/*
 * Builds the objects that GenreFragment creates lazily, choosing by type on each invoke call. Each
 * call builds new controllers, while ViewModelProvider returns any view model already stored for
 * the fragment.
 */
package app.genre

import androidx.lifecycle.ViewModelProvider
import app.reader.ViewModelFactory
import com.briveto.app.ui.genre.GenreController
import com.briveto.app.ui.genre.GenreTopController
import com.elritix.data.SwitchedFunction

// Lazy initializers of the genre fragment: 0 view model, 1 genre list controller, others top controller
class GenreFactory(private val fragment: GenreFragment, private val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        when(type) {
            0 -> {
                return ViewModelProvider(fragment, ViewModelFactory(26)).get(GenreViewModel::class.java)
            }
            1 -> {
                val controller: GenreController = GenreController()
                // Genre clicks in the grid go to GenreFunction type 1, which opens that genre's
                // page and tracks the view.
                controller.setOnGenreItemClickedListener(GenreFunction(fragment, 1))
                return controller
            }
            else -> {
                val controller: GenreTopController = GenreTopController()
                // The tabs get a SwitchedFunction holding both the controller and the fragment,
                // cast to the (Int) -> Unit listener type the controller expects.
                controller.setOnGenreItemClickedListener(SwitchedFunction(2, controller, fragment) as (Int) -> Unit)
                return controller
            }
        }
    }
}
