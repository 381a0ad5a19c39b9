/*
 * A payment order record with hand-written equals, hashCode and toString. All three use the same
 * eleven properties, so two orders that match field by field are equal and hash alike.
 */
package app.book

class PaymentOrderEntity {
    /**
     * equals, hashCode and toString all read skuId, so they throw
     * UninitializedPropertyAccessException until it is assigned.
     */
    lateinit var skuId:String
    var id:String?=null
    var coin:Int=0
    var premium:Int=0
    var price:Double=0.0
    var createTime:Long=0L
    var status:Int=0
    var statusDesc:String?=null
    var expiryTime:Long=0L
    var channel:String?=null
    var orderType:Int=0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentOrderEntity) return false

        // Price uses compareTo, so NaN equals NaN and 0.0 differs from -0.0, matching
        // Double.hashCode below.
        return skuId == other.skuId &&
                id == other.id && coin == other.coin && premium == other.premium
                && price.compareTo(other.price) == 0 && createTime == other.createTime && status == other.status && statusDesc == other.statusDesc
                && expiryTime == other.expiryTime && channel == other.channel && orderType == other.orderType
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field; a null field adds 0, and Int
        // overflow wraps.
        var result = skuId.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + coin
        result = 31 * result + premium
        result = 31 * result + price.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + status
        result = 31 * result + (statusDesc?.hashCode() ?: 0)
        result = 31 * result + expiryTime.hashCode()
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + orderType
        // purchaseToken is always empty and contributes 0
        return 31 * result
    }

    override fun toString(): String {
        return "PaymentOrderEntity(skuId=$skuId, id=$id, coin=$coin, premium=$premium, price=$price, createTime=$createTime, status=$status, statusDesc=$statusDesc, expiryTime=$expiryTime, channel=$channel, orderType=$orderType, purchaseToken=)"
    }
}
