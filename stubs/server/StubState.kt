// Stand-in for the app's REST server (which can't be had here): the server's state and rules,
// kept in memory and seeded from stubs/server/seed.json. StubServer speaks HTTP for it.
package stub.server

import java.security.MessageDigest
import java.time.LocalDate
import java.util.Base64
import java.util.UUID

/** An error answer: a non-2xx HTTP status with the body {code, message}. */
class ApiError(val status: Int, val code: Int, message: String) : Exception(message)

fun loginRequired() = ApiError(401, 5002, "login required")

fun tokenExpired() = ApiError(401, 5003, "login expired")

class StubState(seed: Map<String, Any?>) {

    class Chapter(val id: Int, val bookId: Int, val seq: Int, val title: String, val text: String, val price: Int)
    class Book(val id: Int, val name: String, val author: String, val intro: String, val genreId: Int,
               val tags: String, val status: Int, val chapters: List<Chapter>, val sectionId: Int = 1,
               val ageClass: String = "", val copyright: String = "")
    class User(val id: Int, val deviceId: String, var nick: String) {
        var coin = 0
        var premium = 0
        var vipExpiry = 0L
        var adFreeExpiry = 0L                           // the end of the time without ads exchanged (v1/free/nad_book)
        val regTime = now()
        val shelf = LinkedHashMap<Int, Long>()          // book id -> time added
        var shelfPulled = false
        val readLogs = LinkedHashMap<Int, Map<String, Any?>>() // book id -> last read place
        val bought = HashSet<Int>()                     // chapter ids
        val costs = ArrayList<Map<String, Any?>>()
        val signDays = ArrayList<LocalDate>()
        val tasksDone = HashMap<Int, Int>()             // task id -> times finished
        val tasksPaid = HashMap<Int, Int>()             // task id -> rewards received
        var readSeconds = 0                             // reading time reported
        var readPrefers = listOf<Int>()                 // preferred class ids
        val subclassPrefers = HashMap<Int, List<Int>>() // section -> chosen subclass ids
        val follows = HashSet<Int>()                    // user ids followed
        var lang = ""                                  // the language the app last set
        val vipCardDays = HashSet<LocalDate>()          // days the VIP's daily card was picked
        val adsFinished = HashMap<String, Int>()        // ad page -> rewarded ads finished
        val shelfOrder = HashMap<Int, Map<String, Any?>>() // book id -> its order, order_file and top as synced
        val gradeDisliked = HashSet<Int>()              // grade books the user is not interested in
        var monthTickets = 0                            // monthly tickets held (v1/month_ticket.user_balance)
    }
    class Comment(val id: Int, val target: Int, val type: Int, val chapterId: Int, val user: User,
                  val content: String, val time: Long, val parentId: Int = 0) {
        val likes = HashSet<Int>()
    }

    val reports = HashMap<String, MutableList<Map<String, Any?>>>() // platform: reports received, by endpoint
    val genres = list(seed["genres"])
    val rankings = list(seed["rankings"])
    val banners = list(seed["banners"])
    val sections = list(seed["sections"])
    val products = list(seed["products"])
    val signRewards = list(seed["sign_rewards"]).map { int(it) }
    val tasks = list(seed["tasks"]).map { map(it) }
    val adFreeOffers = list(seed["ad_free_offers"])
    val menus = list(seed["menus"])                            // the user centre's menu entries
    val prizes = list(seed["prizes"])                          // the gifts a book can be given
    val vipPrivileges = list(seed["vip_privileges"])           // the VIP's privileges, as the VIP page lists them
    val notices = list(seed["site_messages"]).map { map(it) }  // the site messages to every reader (StubServer.siteMessages)
    val feedbacks = list(seed["feedbacks"]).map { map(it) }    // the feedback sent before the start (StubServer.feedbacks)
    val gifts = ArrayList<Map<String, Any?>>()                 // gifts given to books, oldest first
    val newUserPremium = int(seed["new_user_premium"])
    val appVersion = map(seed["app_version"])           // the newest app version the version check reports
    val books = LinkedHashMap<Int, Book>()
    val users = HashMap<Int, User>()
    val votes = HashMap<Int, Int>()                     // book id -> votes given
    val tokens = HashMap<String, User>()
    val comments = ArrayList<Comment>()
    val orders = LinkedHashMap<String, MutableMap<String, Any?>>()
    val searchCounts = LinkedHashMap<String, Int>(map(seed["search_counts"]).mapValues { int(it.value) }) // the seed's trending words to start
    // each ad page's config (as the ad list serves it) and the ad pools
    val ads = list(seed["ads"]).map { map(it) }
    val adPools = map(seed["ad_pools"])
    val torts = list(seed["torts"]).map { map(it) }     // infringement claims against books
    // the operations (banners, popups) placed by pop position
    val operations = list(seed["operations"]).map { map(it) }
    val topics = list(seed["topics"]).map { map(it) }.toMutableList() // the book lists (topics), each with its books

    init {
        for (b in list(seed["books"])) {
            val m = map(b)
            val id = int(m["id"])
            val free = int(m["free_chapters"])
            val chapters = list(m["chapters"]).mapIndexed { i, c ->
                val seq = i + 1
                Chapter(id * 1000 + seq, id, seq, str(map(c)["title"]), str(map(c)["text"]),
                    if (seq > free) int(m["price"]) else 0)
            }
            books[id] = Book(id, str(m["name"]), str(m["author"]), str(m["intro"]), int(m["genre_id"]),
                str(m["tags"]), int(m["status"]), chapters, m["section_id"]?.let { int(it) } ?: 1, str(m["age_class"]), str(m["copyright"]))
        }
    }

    // ---- users and tokens

    /** A device registers as a guest once; registering again gives the same user a new token. */
    @Synchronized
    fun register(deviceId: String, nick: String?): Pair<User, String> {
        val user = users.values.firstOrNull { it.deviceId == deviceId && deviceId.isNotEmpty() }
            ?: User(users.size + 1, deviceId, nick ?: "Guest ${users.size + 1}").also {
                it.premium = newUserPremium
                users[it.id] = it
            }
        return user to token(user)
    }

    /** A new token that signs [user] in. */
    @Synchronized
    fun token(user: User): String = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = user }

    fun userOf(token: String?): User? = token?.let { tokens[it] }

    // ---- books and chapters

    fun book(id: Int) = books[id] ?: throw ApiError(404, 6001, "book $id not found")

    fun chapter(bookId: Int, chapterId: Int): Chapter =
        books[bookId]?.chapters?.firstOrNull { it.id == chapterId } ?: throw ApiError(404, 6003, "chapter missing")

    fun isReadable(user: User?, c: Chapter) = c.price == 0 || (user != null && c.id in user.bought)

    /** Buys the chapters not yet bought, bonus premium first, then coins; all or none. */
    @Synchronized
    fun buy(user: User?, chapters: List<Chapter>): Int {
        user ?: throw loginRequired()
        val toBuy = chapters.filter { !isReadable(user, it) }
        val price = toBuy.sumOf { it.price }
        if (price > user.coin + user.premium) throw ApiError(402, 9006, "not enough coins")
        val premium = minOf(price, user.premium)
        user.premium -= premium
        user.coin -= price - premium
        toBuy.forEach { user.bought += it.id }
        if (toBuy.isNotEmpty()) {
            user.costs.add(0, mapOf("book_id" to toBuy[0].bookId, "coin" to price - premium, "premium" to premium,
                "cost_num" to toBuy.size, "cost_time" to now(), "id" to user.costs.size + 1, "chapter_ids" to toBuy.map { it.id }))
        }
        return price
    }

    /** The chapter for reading: free or bought; with autoSubscribe a paid one is bought first. Reading it finishes "Read a chapter". */
    fun read(user: User?, bookId: Int, chapterId: Int, autoSubscribe: Boolean): Chapter {
        val c = chapter(bookId, chapterId)
        if (!isReadable(user, c)) {
            user ?: throw loginRequired()
            if (!autoSubscribe) throw ApiError(403, 9008, "chapter not subscribed")
            buy(user, listOf(c))
        }
        if (user != null) tasks.filter { it["finished_by"] == "chapter" }.forEach { finishTask(user, int(it["id"])) }
        return c
    }

    /** Filters the books by the keyword and counts the keyword for the hot search words. */
    fun search(keyword: String): List<Book> {
        val k = keyword.trim()
        if (k.isNotEmpty()) synchronized(this) { searchCounts[k.lowercase()] = (searchCounts[k.lowercase()] ?: 0) + 1 }
        return books.values.filter {
            it.name.contains(k, true) || it.author.contains(k, true) || it.tags.contains(k, true)
        }
    }

    // ---- comments

    @Synchronized
    fun postComment(user: User?, target: Int, type: Int, chapterId: Int, content: String, parentId: Int = 0): Comment {
        user ?: throw loginRequired()
        book(target)
        if (content.isBlank()) throw ApiError(400, 400, "empty comment")
        if (parentId != 0) comment(parentId)
        return Comment(comments.size + 1, target, type, chapterId, user, content, now(), parentId).also { comments += it }
    }

    fun comment(id: Int) = comments.firstOrNull { it.id == id } ?: throw ApiError(404, 404, "comment not found")

    /** Liking again takes the like back; a given [like] sets it instead. */
    @Synchronized
    fun likeComment(user: User?, commentId: Int, like: Boolean? = null): Comment {
        user ?: throw loginRequired()
        val c = comment(commentId)
        if (like ?: (user.id !in c.likes)) c.likes.add(user.id) else c.likes.remove(user.id)
        return c
    }

    // ---- check-in: one a day (a second the same day is refused), the reward grows with the streak of days in a row

    @Synchronized
    fun signIn(user: User?, today: LocalDate = LocalDate.now()): Int {
        user ?: throw loginRequired()
        if (today in user.signDays) throw ApiError(400, 7002, "Already checked in today")
        val streak = streak(user, today.minusDays(1)) + 1
        user.signDays += today
        val reward = signRewards[(streak - 1) % signRewards.size]
        user.premium += reward
        return reward
    }

    fun streak(user: User, day: LocalDate = LocalDate.now()): Int {
        var n = 0
        while (day.minusDays(n.toLong()) in user.signDays) n++
        return n
    }

    // ---- tasks: finishing one earns its reward, received once per finish (a task that isn't reusable finishes once,
    // a reusable one up to its uses); a game's round pays at once; a reading-time task's nodes are reached by reading

    fun task(id: Int) = tasks.firstOrNull { int(it["id"]) == id } ?: throw ApiError(404, 404, "task $id not found")

    /** A reading-time task's nodes: (minutes read, premium). */
    fun nodes(t: Map<String, Any?>) = list(t["nodes"]).map { list(it).let { n -> int(n[0]) to int(n[1]) } }

    fun uses(t: Map<String, Any?>) = if (t["nodes"] != null) nodes(t).size else if (t["reusable"] == true) int(t["uses"] ?: 99) else 1

    /** Times finished: a reading-time task's nodes reached by the time read. */
    fun done(user: User, t: Map<String, Any?>) =
        if (t["nodes"] != null) nodes(t).count { user.readSeconds >= it.first * 60 } else user.tasksDone[int(t["id"])] ?: 0

    /** What the finishes from..to pay. */
    fun reward(t: Map<String, Any?>, from: Int, to: Int) =
        if (t["nodes"] != null) nodes(t).subList(from, to).sumOf { it.second } else (to - from) * int(t["premium"])

    @Synchronized
    fun finishTask(user: User?, id: Int) {
        user ?: throw loginRequired()
        val t = task(id)
        val done = user.tasksDone[id] ?: 0
        if (done >= uses(t)) return
        user.tasksDone[id] = done + 1
        if (int(t["task_type"]) == 3010) receiveRewards(user, listOf(id))
    }

    /** Pays every reward the tasks have earned and not yet paid; nothing to pay is refused. */
    @Synchronized
    fun receiveRewards(user: User?, ids: List<Int>): Int {
        user ?: throw loginRequired()
        val owed = ids.distinct().associateWith { (user.tasksPaid[it] ?: 0) to done(user, task(it)) }
        val reward = owed.entries.sumOf { (id, n) -> reward(task(id), n.first, n.second) }
        if (reward == 0) throw ApiError(400, 7001, "no reward to receive")
        owed.forEach { (id, n) -> user.tasksPaid[id] = n.second }
        user.premium += reward
        return reward
    }

    // ---- each task in its list with its state ("receive" when a finish is not yet paid) and what its
    // row needs: "Read a chapter" links the reader at the book last read (else the first); a reading-time task shows
    // the node being reached, the time read and the bars to the nodes before and after it. The ad-free
    // exchange spends coins first, then vouchers, and is refused when both together are short

    fun benefits(user: User): Map<String, Any?> = listOf("first", "second", "third").associateWith { part ->
        tasks.filter { (it["list"] ?: "first") == part }.map { welfare(user, it) }
    }

    private fun welfare(user: User, t: Map<String, Any?>): Map<String, Any?> {
        val id = int(t["id"])
        val done = done(user, t)
        val paid = user.tasksPaid[id] ?: 0
        val m = linkedMapOf("id" to id, "task_name" to t["name"], "reward_value" to int(t["premium"]), "unit" to "premium",
            "task_finish_num" to done, "task_reuse_num" to uses(t), "task_type" to int(t["task_type"]),
            "task_seconds" to int(t["task_seconds"]), "deep_link" to str(t["deep_link"]), "status_code" to when {
                done > paid -> "receive"
                done >= uses(t) -> "already_received"
                else -> "hang_in_the_air"
            })
        if (t["finished_by"] == "chapter") m["deep_link"] = "lmxsapp://navigator/novel/read/${user.readLogs.keys.lastOrNull() ?: books.keys.first()}"
        val nodes = nodes(t)
        if (nodes.isNotEmpty()) {
            val at = if (done > paid) done - 1 else minOf(paid, nodes.size - 1)
            val before = nodes.getOrNull(at - 1)?.first ?: 0
            val after = nodes.getOrNull(at + 1)?.first ?: nodes[at].first
            val read = user.readSeconds
            m += mapOf("reward_value" to if (done > paid) reward(t, paid, done) else nodes[at].second,
                "max" to nodes[at].first, "progress" to read / 60, "progress_unit" to "min",
                "pre_node_real_max" to (nodes[at].first - before) * 60, "pre_node_progress" to (read - before * 60).coerceIn(0, (nodes[at].first - before) * 60),
                "next_node_real_max" to (after - nodes[at].first) * 60, "next_node_progress" to (read - nodes[at].first * 60).coerceIn(0, (after - nodes[at].first) * 60))
        }
        return m
    }

    @Synchronized
    fun exchangeAdFree(user: User, adId: Int) {
        val offer = adFreeOffers.map { map(it) }.firstOrNull { int(it["nad_id"]) == adId }
            ?: throw ApiError(404, 404, "offer $adId not found")
        val price = int(offer["price"])
        if (user.coin + user.premium < price) throw ApiError(400, 9006, "not enough coins")
        val fromCoin = minOf(user.coin, price)
        user.coin -= fromCoin
        user.premium -= price - fromCoin
        user.adFreeExpiry = maxOf(user.adFreeExpiry, now()) + int(offer["long"]) * 60L // "long": its minutes
    }

    // ---- a gift to a book costs its price in coins; short of coins it is refused and nothing is taken
    @Synchronized
    fun giveGift(user: User, bookId: Int, prizeId: Int) {
        val prize = prizes.map { map(it) }.firstOrNull { int(it["prize_id"]) == prizeId }
            ?: throw ApiError(404, 404, "gift $prizeId not found")
        val price = int(prize["value"])
        if (user.coin < price) throw ApiError(402, 9006, "not enough coins")
        user.coin -= price
        gifts += mapOf("book_id" to bookId, "user_id" to user.id, "name" to user.nick, "num" to price, "cost_time" to now(),
            "prize_desc" to "${str(prize["desc"])} x1", "avatar_url" to "", "ranking" to 0)
    }

    // ---- a finished rewarded ad pays its page's reward, up to the page's show_num per user
    @Synchronized
    fun finishAd(user: User, id: Int): Map<String, Any?> {
        val ad = ads.firstOrNull { int(it["id"]) == id } ?: throw ApiError(404, 404, "ad $id not found")
        val page = str(ad["advertis_page"])
        val done = user.adsFinished[page] ?: 0
        val reward = if (done < int(ad["show_num"])) int(ad["reward"]) else 0
        if (reward > 0) {
            user.adsFinished[page] = done + 1
            user.premium += reward
        }
        return mapOf("code" to if (reward > 0) 0 else 1, "reward" to reward, "desc" to if (reward > 0) "+$reward" else "",
            "msg" to "", "advertis_page" to page)
    }

    // ---- orders: created unpaid; no store receipt can be checked here, so none gets paid

    @Synchronized
    fun createOrder(user: User?, productId: String, channel: String): Map<String, Any?> {
        user ?: throw loginRequired()
        val p = products.map { map(it) }.firstOrNull { it["id"] == productId }
            ?: throw ApiError(404, 404, "product $productId not found")
        val order = linkedMapOf<String, Any?>("id" to "SO${orders.size + 1}", "sku_id" to productId,
            "product_id" to productId, "coin" to int(p["coin"]), "premium" to int(p["premium"]),
            "price" to p["price"], "create_time" to now(), "status" to 0, "status_desc" to "unpaid",
            "channel" to channel, "user_id" to user.id)
        orders[order["id"] as String] = order
        return order
    }

    fun verifyReceipt(): Nothing = throw ApiError(402, 9010, "store receipt not verified: not paid")

    companion object {
        fun now() = System.currentTimeMillis() / 1000
        fun list(v: Any?): List<Any?> = v as? List<Any?> ?: emptyList()
        @Suppress("UNCHECKED_CAST")
        fun map(v: Any?): Map<String, Any?> = v as? Map<String, Any?> ?: emptyMap()
        /** JSON numbers are read as doubles; whole ones become Ints again. */
        fun plain(v: Any?): Any? = when (v) {
            is Double -> if (v % 1 == 0.0) v.toInt() else v
            is Map<*, *> -> v.mapValues { plain(it.value) }
            is List<*> -> v.map { plain(it) }
            else -> v
        }
        fun str(v: Any?) = v?.toString() ?: ""
        fun int(v: Any?): Int = when (v) {
            is Number -> v.toInt()
            is String -> v.toDoubleOrNull()?.toInt() ?: 0
            is Boolean -> if (v) 1 else 0
            else -> 0
        }

        /**
         * Chapter content as the app decodes it (lm.ContentCipher / app.codec.ChapterContentCodec):
         * the UTF-8 text XORed with the SHA-256 of "bookId:chapterId" (repeated), then Base64.
         */
        fun encodeContent(bookId: Int, chapterId: Int, text: String): String {
            val key = MessageDigest.getInstance("SHA-256").digest("$bookId:$chapterId".toByteArray())
            val bytes = text.toByteArray()
            for (i in bytes.indices) bytes[i] = (bytes[i].toInt() xor key[i % key.size].toInt()).toByte()
            return Base64.getEncoder().encodeToString(bytes)
        }
    }
}
