package app.codec

/** One class under two names: the chapter content decoding is lm.ContentCipher. */
typealias ChapterContentCodec = lm.ContentCipher
