/*
 * Reuses four Object fields for unrelated roles, picked by the constructor. The database
 * constructor holds the database and two download statements from UserDataCleanupSqlQuery. The
 * executor constructor only stores its four arguments. The font constructor reads emoji metadata
 * from a flatbuffer into a char array and a list. The player constructor prepares the fields for
 * media source events. Each event callback first calls updateCurrentWindow to map the event's
 * window and period, then forwards the event to currentWindowState. The casts in
 * updateCurrentWindow succeed only on an instance built by the player constructor.
 */
package app.util6;

import android.graphics.Typeface;
import android.util.Pair;

import androidx.core.view.n0_2;
import androidx.media3.exoplayer.y0_2;

import com.google.android.exoplayer2.s0_2;
import com.elritix.data.database.AppDatabase;

import emoji.EmojiMetadataItem;
import emoji.EmojiMetadataList;
import mediacallback.MediaEventCallback;
import mediasource.LoadEventInfo;
import mediasource.MediaLoadData;
import mediasource.MediaPeriodId;
import mediasource.MediaSourceEventListener;
import mediasource.WindowEventState;
import mediautil.ObjectsUtil;
import playersession.PlayerSessionConfig;
import playertimeline.PlayerTimelineCallback;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class MediaEventListenerAdapter implements MediaSourceEventListener, MediaEventCallback {
  public final Object timeline;
  public final Object player;
  public Object currentWindowState;
  public Object nextWindowState;

  public MediaEventListenerAdapter(AppDatabase db) {
    timeline = db;
    currentWindowState = new androidx.work.impl.model.b_2(db, 15, false);
    // Index 2 deletes a download row, and index 3 updates its state, chapter counts and time. Both
    // are keyed by bookId and userId.
    nextWindowState = new UserDataCleanupSqlQuery(db,  2);
    player = new UserDataCleanupSqlQuery(db,3);
  }

  /**
   * Returns false when a non-null period id matches no entry of timeline.c by its d value, and the
   * caller then drops the event. A null id skips the search and leaves the period null.
   */
  public boolean updateCurrentWindow(int windowIndex, MediaPeriodId eventPlayingPeriodId) {
    y0_2 exoPlayerImpl =
        (y0_2) this.player;
    s0_2 timeline =
        (s0_2) this.timeline;
    MediaPeriodId mediaPeriodId = null;
    if (eventPlayingPeriodId != null) {
      for (int i = 0; i < timeline.c.size(); i++) {
        MediaPeriodId info = ((MediaPeriodId) timeline.c.get(i));
        if (info.d == eventPlayingPeriodId.d) {
          // On the first match, the event's id is rebuilt around a pair of timeline.b and the
          // event's own a value. Later entries are not examined.
          Object val =
              Pair.create(timeline.b, eventPlayingPeriodId.a);
          mediaPeriodId = eventPlayingPeriodId.b(val);
          break;
        }
      }
      if (mediaPeriodId == null) {
        return false;
      }
    }
    // Shifts the index by timeline.d before comparing it with the stored states: index 2 with d of
    // 3 gives 5.
    int windowIndex2 = windowIndex + timeline.d;
    WindowEventState info =
        (WindowEventState) currentWindowState;
    // A state is replaced only when its index or period differs. The new state takes its listeners
    // from the player's j field, not from the old state.
    if (info.windowIndex != windowIndex2 || !ObjectsUtil.areEqual(info.mediaPeriodId, mediaPeriodId)) {
      WindowEventState info2 =
          (WindowEventState) exoPlayerImpl.j;
      this.currentWindowState = new WindowEventState(info2.listeners, windowIndex2, mediaPeriodId);
    }
    info =
        (WindowEventState) this.nextWindowState;
    // nextWindowState is refreshed the same way from the player's k field, but none of the
    // callbacks below sends it an event.
    if (info.windowIndex != windowIndex2 || !ObjectsUtil.areEqual(info.mediaPeriodId, mediaPeriodId)) {
      WindowEventState info2 =
          (WindowEventState) exoPlayerImpl.k;
      this.nextWindowState = new WindowEventState(info2.listeners, windowIndex2, mediaPeriodId);
    }
    return true;
  }

  @Override
  public void m(
      int windowIndex,
      MediaPeriodId mediaPeriod2,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {
    // Each callback forwards only when updateCurrentWindow returns true, and always to the state
    // that call has just refreshed.
    if (updateCurrentWindow(windowIndex, mediaPeriod2)) {
      WindowEventState obj = (WindowEventState) currentWindowState;
      obj.loadStarted(loadEventInfo, mediaLoadData);
    }
  }

  @Override
  public void o(
      int windowIndex,
      MediaPeriodId mediaPeriod,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {
    if (updateCurrentWindow(windowIndex, mediaPeriod)) {
      WindowEventState obj = (WindowEventState) currentWindowState;
      obj.loadCompleted(loadEventInfo, mediaLoadData);
    }
  }

  @Override
  public void q(
      int windowIndex,
      MediaPeriodId mediaPeriod,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {
    if (updateCurrentWindow(windowIndex, mediaPeriod)) {
      WindowEventState obj = (WindowEventState) currentWindowState;
      obj.loadCanceled(loadEventInfo, mediaLoadData);
    }
  }

  @Override
  public void r(
      int windowIndex,
      MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData,
      IOException exception,
      boolean wasCanceled) {
    // The exception and the cancel flag are passed through unchanged.
    if (updateCurrentWindow(windowIndex, mediaPeriodId)) {
      WindowEventState listener = (WindowEventState) currentWindowState;
      listener.loadError(loadEventInfo, mediaLoadData, exception, wasCanceled);
    }
  }

  @Override
  public void u(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    if (updateCurrentWindow(windowIndex, mediaPeriodId)) {
      WindowEventState listener = (WindowEventState) currentWindowState;
      listener.downstreamFormatChanged(mediaLoadData);
    }
  }

  public MediaEventListenerAdapter(
    Executor executor,
    PlayerTimelineCallback nativeLibraryHttpHeadersProvider,
    io.ktor.client.plugins.api.c_2 nativeNetworkEngine,
    PlayerSessionConfig playerOptions) {
    // Stores the four arguments as given, with no checks or calls.
    timeline = executor;
    currentWindowState = nativeLibraryHttpHeadersProvider;
    nextWindowState = nativeNetworkEngine;
    player= playerOptions;
  }

  // Reads the flatbuffer metadata list: stores each emoji's codepoint chars and indexes every item
  public MediaEventListenerAdapter(Typeface typeface, androidx.emoji2.text.flatbuffer.b_2 metadataList){
    player=typeface;
    timeline=metadataList;
    nextWindowState=new EmojiMetadataList(1024);

    int charCount = 0;
    // A non-zero offset is made absolute, then the stored relative offset is followed to a vector
    // and the vector's length prefix is read. A zero offset leaves the count at 0.
    int offset = metadataList.a(6);
    if (offset != 0) {
      offset = offset + metadataList.a;
      offset = ((ByteBuffer)metadataList.d).getInt(offset) + offset;
      charCount = ((ByteBuffer)metadataList.d).getInt(offset);
    }
    // Holds two chars per item, because Character.toChars writes a surrogate pair for a codepoint
    // above U+FFFF. For example, 3 items give 6 chars, and item 1 starts at index 2.
    currentWindowState =(new char[charCount * 2]);
    int listOffset = metadataList.a(6);
    int itemCount = 0;
    if (listOffset != 0) {
      itemCount = listOffset + metadataList.a;
      itemCount = ((ByteBuffer)metadataList.d).getInt(itemCount) + itemCount;
      // This is the same lookup as above, so itemCount equals charCount and the array has room for
      // every item.
      itemCount = ((ByteBuffer)metadataList.d).getInt(itemCount);
    }
    n0_2 table = null;
    int index = 0;
    while (index < itemCount) {
      EmojiMetadataItem item = new EmojiMetadataItem(this, index);
      table = item.getMetadata();
      int idOffset = table.a(4);
      // A missing id field gives codepoint 0, which is still written into the array.
      int codepoint = idOffset != 0 ? ((ByteBuffer)table.d).getInt(idOffset + table.a) : 0;
      Character.toChars(codepoint, (char[])currentWindowState, index * 2);
      table = item.getMetadata();
      int lengthOffset = table.a(16);
      int codepointLength = 0;
      if (lengthOffset != 0) {
        codepointLength = lengthOffset + table.a;
        codepointLength = ((ByteBuffer)table.d).getInt(codepointLength) + codepointLength;
        codepointLength = ((ByteBuffer)table.d).getInt(codepointLength);
      }
      androidx.compose.ui.input.key.c_2.N("invalid metadata codepoint length", codepointLength > 0);
      table = item.getMetadata();
      // Repeats the codepoint length lookup, so add receives 0 and the length minus 1: a length of
      // 2 gives the range 0 to 1.
      int endOffset = table.a(16);
      int endLength = 0;
      if (endOffset != 0) {
        endLength = endOffset + table.a;
        endLength = ((ByteBuffer)table.d).getInt(endLength) + endLength;
        endLength = ((ByteBuffer)table.d).getInt(endLength);
      }
      ((EmojiMetadataList)nextWindowState).add(item, 0, endLength - 1);
      index += 1;
    }
  }

  public MediaEventListenerAdapter(y0_2 playerImpl, s0_2 sourceTimeline){
    this.player = playerImpl;
    // Starts from the player's own j and k states. updateCurrentWindow replaces them only once an
    // event's window or period differs from theirs.
    this.currentWindowState = ((WindowEventState) playerImpl.j);
    this.nextWindowState = ((WindowEventState) playerImpl.k);
    this.timeline = sourceTimeline;
  }

}
