package store

import app.search.network.SearchApi
import source.PreferenceStore

/**
 * What the search repository (app.core.MultiWrapper, kind 10) reads: the stored gender section
 * and the search API.
 */
class SearchStore(val settings: PreferenceStore, val api: SearchApi)
