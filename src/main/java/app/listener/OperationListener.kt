package app.listener

/** Told of a click on an operation banner's page: its [position] and the operation it shows. */
interface OperationListener {
    fun onOperationClick(position: Int, data: Any?)
}
