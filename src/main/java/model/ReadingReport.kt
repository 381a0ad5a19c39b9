package model

/** The answer to a reading-time report (v1/report.reading): the server sends no fields back. */
class ReadingReport
