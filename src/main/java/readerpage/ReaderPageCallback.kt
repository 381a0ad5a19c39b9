package readerpage

/**
 * The reader page's owner, as ReaderView holds it: ReaderView reaches the reader fragment through
 * it (the fragment's ReaderEventListener implements it).
 */
interface ReaderPageCallback
