package group.mix.ad.domain

/** Where an ad load stands: asked for, filled, or ended without an ad. */
enum class LoadingState {
    LOADING,
    LOADED,
    FAILED,
}
