/*
 * Builds the rewards mission screen as an Epoxy list with these sections in order: balance header,
 * check-in card, game groups, ad group, reused tasks, daily tasks, reading group and rules footer,
 * with spacers between them. Setters store each data set and request a rebuild, but most rebuild
 * only once a check-in group is present, so setCheckIn gates when later data first appears.
 * markReady and markFinished find a task by id in the daily, reused and game lists, swap in copies
 * with new status codes and counts, and rebuild once if any list changed. Click listeners are
 * stored in fields and read when a click happens, and release drops all data and listeners.
 */
package com.briveto.app.ui.rewards

import android.os.Bundle
import app.core2.AppGlobals
import app.callback.SignListenerImpl
import app.dialog.RulesDialog
import app.epoxy.MissionAdsGroupItemModel
import app.epoxy.MissionBalanceItemModel
import app.epoxy.MissionCheckInItemModel
import app.epoxy.MissionDailyGroupModel
import app.epoxy.MissionDailyItemModel
import app.epoxy.MissionGameGroupModel
import app.epoxy.MissionGameItemModel
import app.epoxy.MissionReadGroupItemModel
import app.epoxy.MissionReadItemModel
import app.epoxy.MissionReusedGroupModel
import app.epoxy.MissionReusedItemModel
import app.epoxy.MissionRulesItemModel
import app.epoxy.MissionSpaceItemModel
import app.epoxy.MissionWatchAdItemModel
import app.model.BenefitItem
import com.briveto.app.ui.login.LoginActivity
import app.reward.AdsGroup
import app.reward.AdsItem
import app.reward.CheckInGroup
import app.reward.GameGroup
import app.reward.MissionHeader
import app.reward.ReadGroup
import com.airbnb.epoxy.EpoxyController
import com.obvevel.app.R

class MissionController : EpoxyController() {

  private var advancedTitle: String = ""
  private var _adsGroup: AdsGroup? = null
  private var pointWallList = mutableListOf<Any>()
  private var balanceHeader: MissionHeader? = null
  /**
   * Used only by the check-in and rule click handlers, which cast it to SignListenerImpl and its
   * target to MissionFragment, so any other implementation or target throws a ClassCastException
   * on click.
   */
  private var signListener: RewardsMarker? = null
  private var dailyListener: ((BenefitItem) -> Unit)? = null
  private var pointWallListener: ((Any) -> Unit)? = null
  private var dailyTitle: String = ""
  private var checkInGroup: CheckInGroup? = null
  private var dailyList: MutableList<BenefitItem>? = null
  private var reusedList: MutableList<BenefitItem>? = null
  var readGroup: ReadGroup? = null
  private var gameList: MutableList<GameGroup>? = null

  /**
   * The only setter that always rebuilds; data passed to the other gated setters before this call
   * stays stored and appears in this first build.
   */
  fun setCheckIn(sign: CheckInGroup) {
    this.checkInGroup = sign
    requestModelBuild()
  }

  private var mCurrentPosition = 0

  /**
   * Falls back to 0 while no check-in group is set, for example after release.
   */
  val checkedDays: Int
    get() = checkInGroup?.signedCount ?: 0

  fun setOnSignListener(signListener: RewardsMarker) {
    this.signListener = signListener
  }

  fun setAdvancedTitle(title: String) {
    this.advancedTitle = title
  }

  /**
   * The group is stored even without a check-in group; the rebuild then waits for setCheckIn.
   */
  fun refreshAdsGroup(adsGroup: AdsGroup) {
    this._adsGroup = adsGroup
    checkInGroup?.let {
      requestModelBuild()
    }
  }

  fun setDailyList(dailyList: MutableList<BenefitItem>) {
    // toMutableList copies the list, so the in-place edits made by markReady and markFinished
    // never reach the caller's list, and later caller changes don't reach this one.
    this.dailyList = dailyList.toMutableList()
    checkInGroup?.let {
      requestModelBuild()
    }
  }

  fun setReusedList(dailyList: MutableList<BenefitItem>) {
    this.reusedList = dailyList.toMutableList()
    checkInGroup?.let {
      requestModelBuild()
    }
  }

  fun refreshGameGroup(data: MutableList<GameGroup>) {
    gameList = data.toMutableList()
    checkInGroup?.let {
      requestModelBuild()
    }
  }

  fun refreshReadGroup(readGroup: ReadGroup) {
    this.readGroup = readGroup
    checkInGroup?.let {
      requestModelBuild()
    }
  }

  /**
   * Moves a task to the "receive" status and raises its finish count by one in every list that
   * holds it; for example, a daily item with taskFinishNum 2 becomes "receive" with 3. Negative
   * ids are ignored.
   */
  fun markReady(taskId: Int) {
    if (taskId < 0) {
      return
    }
    // -1 covers both a null list and no match; only the first item with this id in each list is
    // changed.
    val halfIndex = dailyList?.indexOfFirst { item -> item.id == taskId } ?: -1
    var updated = false
    dailyList?.run {
      if (halfIndex > -1) {
        val oldValue = this[halfIndex]
        val newValue: BenefitItem = oldValue.copy(
          statusCode = "receive",
          taskFinishNum = oldValue.taskFinishNum + 1
        )
        // isSelected is set explicitly on the copy so the item keeps its selection after the
        // replacement.
        newValue.isSelected = oldValue.isSelected
        this[halfIndex] = newValue
        updated = true
      }
    }

    val reusedIndex = reusedList?.indexOfFirst { item -> item.id == taskId } ?: -1
    reusedList?.run {
      if (reusedIndex > -1) {
        val hasStock = this[reusedIndex].isSelected
        val oldValue = this[reusedIndex]
        val newValue: BenefitItem = oldValue.copy(
          statusCode = "receive",
          taskFinishNum = oldValue.taskFinishNum + 1
        )
        newValue.isSelected = oldValue.isSelected
        this[reusedIndex] = newValue
        updated = true
      }
    }

    // Game groups are matched on taskId, not on the id used by the daily and reused lists.
    val gameIndex = gameList?.indexOfFirst { item -> item.taskId == taskId } ?: -1
    gameList?.run {
      if (gameIndex > -1) {
        val oldItem = this[gameIndex]
        val oldValue = oldItem.benefitItem
        val newValue = oldValue.copy(
          taskFinishNum = oldValue.taskFinishNum + 1
        )
        newValue.isSelected = true

        // Sets state 1 on the game whose index equals the count before the increment. With count
        // 2, games[2] is marked and the count becomes 3. If the count is at or beyond games.size,
        // no game changes.
        val newList = oldItem.games.mapIndexed { index, game ->
          if (index == oldItem.benefitItem.taskFinishNum) {
            game.copy(state = 1)
          } else {
            game
          }
        }
        val newItem = oldItem.copy(
          statusCode = "receive",
          benefitItem = newValue,
          games = newList
        )
        this[gameIndex] = newItem
        updated = true
      }
    }
    // Only one rebuild is requested, however many of the three lists matched.
    if (updated) {
      requestModelBuild()
    }
  }

  /**
   * Settles a task after it is claimed. In the daily and reused lists, a selected item with
   * repeats left goes back to "hang_in_the_air" and stays selected. Otherwise it becomes
   * "already_received". With taskReuseNum 5 and taskFinishNum 3, 2 remain, so it reopens. With 3
   * and 3, 0 remain, so it is closed.
   */
  fun markFinished(taskId: Int) {
    if (taskId < 0) {
      return
    }
    val halfIndex = dailyList?.indexOfFirst { item -> item.id == taskId } ?: -1
    var updated = false
    dailyList?.run {
      if (halfIndex > -1) {
        val oldValue = this[halfIndex]
        val hasStock = oldValue.taskReuseNum - oldValue.taskFinishNum > 0
        if (oldValue.isSelected && hasStock) {
          val newValue: BenefitItem = oldValue.copy(
            statusCode = "hang_in_the_air"
          )
          newValue.isSelected = true
          this[halfIndex] = newValue
        } else {
          val newValue: BenefitItem = oldValue.copy(
            statusCode = "already_received"
          )
          this[halfIndex] = newValue
        }
        updated = true
      }
    }

    val reusedIndex = reusedList?.indexOfFirst { item -> item.id == taskId } ?: -1
    reusedList?.run {
      if (reusedIndex > -1) {
        val oldValue = this[reusedIndex]
        val hasStock = oldValue.taskReuseNum - oldValue.taskFinishNum > 0
        if (oldValue.isSelected && hasStock) {
          val newValue: BenefitItem = oldValue.copy(
            statusCode = "hang_in_the_air"
          )
          newValue.isSelected = true
          this[reusedIndex] = newValue
        } else {
          val newValue: BenefitItem = oldValue.copy(
            statusCode = "already_received"
          )
          this[reusedIndex] = newValue
        }
        updated = true
      }
    }

    val gameIndex = gameList?.indexOfFirst { item -> item.taskId == taskId } ?: -1
    gameList?.run {
      if (gameIndex > -1) {
        val oldItem = this[gameIndex]
        // The group's completed flag picks the branch: an unfinished group is reopened, and a
        // finished group is closed as "already_received".
        val needReset = oldItem.completed
        val oldValue = oldItem.benefitItem
        if (!needReset) {
          val newValue = oldValue.copy(
            statusCode = "hang_in_the_air"
          )
          newValue.isSelected = true
          // Uses the count as now stored, so after markReady raised it from 2 to 3, this resets
          // games[3] to state 0, not games[2], which markReady marked.
          val newList = oldItem.games.mapIndexed { index, game ->
            if (index == oldItem.benefitItem.taskFinishNum) {
              game.copy(state = 0)
            } else {
              game
            }
          }
          val newItem = oldItem.copy(
            statusCode = "hang_in_the_air",
            benefitItem = newValue,
            games = newList
          )
          // completed is set on the copy explicitly so the branch decision carries into the new
          // item.
          newItem.completed = false
          this[gameIndex] = newItem
        } else {
          val newItem = oldItem.copy(
            statusCode = "already_received"
          )
          newItem.completed = true
          this[gameIndex] = newItem
        }
        updated = true
      }
    }
    if (updated) {
      requestModelBuild()
    }
  }

  fun setDailyTitle(title: String) {
    this.dailyTitle = title
  }

  fun setOnDailyListener(dailyListener: (BenefitItem) -> Unit) {
    this.dailyListener = dailyListener
  }

  fun setPointWallClickedListener(pointWallListener: (Any) -> Unit) {
    this.pointWallListener = pointWallListener
  }

  /**
   * Replaces the contents of the existing list in place instead of assigning a new one.
   */
  fun setPointWall(pointWalls: List<Any>) {
    this.pointWallList.clear()
    this.pointWallList.addAll(pointWalls)
    this.checkInGroup?.run {
      requestModelBuild()
    }
  }

  fun setupHeaderData(data: MissionHeader) {
    this.balanceHeader = data
    this.checkInGroup?.run {
      requestModelBuild()
    }
  }

  var adClickedListener: ((AdsItem) -> Unit)? = null

  var timerFinishedListener: (() -> Unit)? = null

  var exchangeListener: (() -> Unit)? = null

  var playGameListener: ((BenefitItem) -> Unit)? = null

  var readingClickedListener: ((Int) -> Unit)? = null

  /**
   * Clears checkInGroup too, so after this the gated setters store data without rebuilding until
   * setCheckIn is called again.
   */
  fun release() {
    _adsGroup = null
    pointWallList.clear()
    readGroup = null
    balanceHeader = null
    signListener = null
    dailyListener = null
    pointWallListener = null
    checkInGroup = null
    dailyList = null
    reusedList = null
    gameList = null
    adClickedListener = null
    timerFinishedListener = null
    exchangeListener = null
    playGameListener = null
    readingClickedListener = null
  }

  /**
   * A section is skipped when its data is null or, for the lists, empty; the spacers and the rules
   * footer are added on every build.
   */
  override fun buildModels() {
    balanceHeader?.run {
      val balanceHeader = this@run
      MissionBalanceItemModel().also {
        it.withHeaderBalanceId()
        it.headerData(balanceHeader)
        it.exchangeListener { exchangeListener?.invoke() }
        add(it)
      }
    }

    checkInGroup?.run {
      val checkInGroup = this@run
      if (checkInGroup.welfareList.isNotEmpty()) {
        // Records today's index each time the check-in card is built.
        mCurrentPosition = checkInGroup.todayIndex
        MissionCheckInItemModel().also {
          it.withMissionCheckInId()
          it.sign(checkInGroup)
          it.checkInListener { sign ->
            signListener?.let { listener ->
              val fragment = (listener as SignListenerImpl).target as MissionFragment
              // A positive AppGlobals.count is the only test used to choose between the check-in
              // flow and the login screen.
              if (AppGlobals.count > 0) {
                // With todayState 1, an ad is played instead of a check-in request. Otherwise
                // today's index is stored, a loading dialog is shown and the check-in is pushed
                // through the check-in requests.
                if (sign.todayState == 1) {
                  fragment.adDelegate.showAdOrLoading("check_in")
                } else {
                  fragment.taskStep = sign.todayIndex
                  fragment.loadingDialog.setMessage(fragment.getString(R.string.mission_checking_in))
                  fragment.loadingDialog.show()
                  fragment.missionViewModel.benefitsRequestSubject.onNext(1)
                }
              } else {
                // 未登录时先跳转登录页
                val context = fragment.requireContext()
                val intent = LoginActivity.loginIntent(context)
                intent.putExtra("source_page", "lottery")
                // The login result comes back to the fragment under request code 111.
                fragment.startActivityForResult(intent, 111)
              }
            }
          }
          // Opens the rules dialog on the fragment's parent fragment manager with null title and
          // description arguments.
          it.checkRuleListener {
            signListener?.let { listener ->
              val handler = listener as SignListenerImpl
              val dialog = RulesDialog()
              val bundle = Bundle()
              bundle.putString("rule_title", null)
              bundle.putString("rule_desc", null)
              dialog.arguments = bundle
              dialog.show((handler.target as MissionFragment).parentFragmentManager, null)
            }
          }
          add(it)
        }
      }
    }
    gameList?.run {
      val items = this

      if (items.isNotEmpty()) {
        items.forEachIndexed { index, gameGroup ->
          MissionGameGroupModel().also {
            // The id joins taskId and list index, so two groups with the same taskId still get
            // distinct ids.
            it.withStringId("missionGameGroup " + gameGroup.taskId + " " + index)
            it.total(gameGroup.totalReward)
            it.allTaskFinished(gameGroup.completed)
            it.group(gameGroup)
            // The lambda's it is the clicked BenefitItem, forwarded to playGameListener if one is
            // set.
            it.clickPlayListener { playGameListener?.invoke(it) }
            val items: List<MissionGameItemModel> = gameGroup.games.mapIndexed { gameIndex, game ->
              MissionGameItemModel().also {
                // The game state is part of the id, so when markReady or markFinished changes a
                // game's state, Epoxy sees a different model id.
                it.withStringId("missionGame${game.index} ${game.state}")

                it.daily(game)
              }
            }
            it.models(items)
            add(it)
          }
        }
      }
    }

    MissionSpaceItemModel().also {
      it.missionSpaceId()
      add(it)
    }
    // The ad group is added only when its adsList has entries; item ids join adId and position.
    _adsGroup?.run {
      val adsGroup = this@run

      val items = adsGroup.adsList

      if (items.isNotEmpty()) {
        MissionAdsGroupItemModel().also { groupModel ->
          groupModel.missionWatchAdItemId()
          groupModel.adsGroup(adsGroup)
          groupModel.adClickedListener { adClickedListener?.invoke(it) }
          groupModel.timerFinishedListener { timerFinishedListener?.invoke() }
          groupModel.models(items.mapIndexed { index, item: AdsItem ->
            MissionWatchAdItemModel().also {
              it.withStringId("missionAdItem${item.adId} $index")
              it.ad(item)
            }
          })
          add(groupModel)
        }
      }
    }
    MissionSpaceItemModel().also {
      it.missionSpaceId()
      add(it)
    }
    reusedList?.run {
      val list = this@run

      if (list.isNotEmpty()) {
        MissionReusedGroupModel().also { groupModel ->
          groupModel.missionReusedGroupId()
          // The group total counts every repeat, for example items with reward 10 repeated 3 times
          // and reward 5 repeated 2 times give 40.
          groupModel.total(list.sumBy { it.rewardValue * it.taskReuseNum })
          groupModel.models(list.mapIndexed { index, item: BenefitItem ->
            MissionReusedItemModel().also {
              it.withStringId("missionReused${item.id} $index")
              it.daily(item)
              // Reused and daily items share dailyListener, so one handler gets clicks from both
              // sections.
              it.dailyListener { dailyListener?.invoke(it) }
            }
          })
          add(groupModel)
        }
      }
    }
    MissionSpaceItemModel().also {
      it.missionSpaceId()
      add(it)
    }
    dailyList?.run {
      val list = this@run

      // Daily item ids join the item id and position, like the other list sections.
      if (list.isNotEmpty()) {
        MissionDailyGroupModel().also { groupModel ->
          groupModel.withMissionOnceGroupId()
          groupModel.models(list.mapIndexed { index, item: BenefitItem ->
            MissionDailyItemModel().also {
              it.withId("missionDaily${item.id} $index")
              it.benefit(item)
              it.dailyListener { dailyListener?.invoke(it) }
            }
          })
          add(groupModel)
        }
      }
    }
    MissionSpaceItemModel().also {
      it.missionSpaceId()
      add(it)
    }

    // The reading group is added whenever it is set, even if its items list is empty.
    readGroup?.run {
      val readItems = items
      MissionReadGroupItemModel().also { readGroup ->
        readGroup.withFixedId()
        readGroup.buttonState(buttonState)
        readGroup.pendingPos(pendingPos)
        readGroup.total(total)
        readGroup.readingClickedListener {
          readingClickedListener?.invoke(it)
        }
        // Each read item gets its index and the total number of items in the list.
        readGroup.models(readItems.mapIndexed { index, benefit: BenefitItem ->
          MissionReadItemModel().also {
            it.withStringId("missionReadItem${benefit.id} $index")
            it.benefitItem(benefit)
            it.pos(index)
            it.total(readItems.size)
          }
        })
        add(readGroup)
      }
    }

    MissionSpaceItemModel().also {
      it.missionSpaceId()
      add(it)
    }

    // The rules footer is always the last model.
    MissionRulesItemModel().also {
      it.missionRulesId()
      add(it)
    }
  }
}
