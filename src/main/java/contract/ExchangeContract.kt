package contract

/** The rewards exchange's data source (the free-ad exchange list), as the screens hold it. */
interface ExchangeContract
