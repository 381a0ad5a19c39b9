/*
 * Implements a one-slot codec in mode 2, and in modes 0 and 1 posts one runnable to a sheet's view
 * carrying the latest state. The constructor chosen fixes the mode and what owner and buffer hold.
 * In decoder mode, callers must go dequeueInputBuffer, then queueInputBuffer, then
 * dequeueOutputBuffer, and state moves through 0, 1 and 2 in step. Each queued input is
 * unmarshalled from a Parcel into a MediaChunk. In the sheet modes, state and released are reused
 * as the pending value and a posted-once flag.
 */
package app.decoder;

import buffers.DecoderOutputBuffer;
import codec.BufferFormat;
import codec.Codec;
import codec.CodecBuffer;
import app.core.MediaChunk;
import group.deny.platform_google.payment.ActionRunnable;
import tasks.PostRunnable;
import util.CodecUtil;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.common.collect.ImmutableList;

import java.lang.ref.Reference;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class CodecAdapter implements Codec {
    /**
     * Holds the sheet behavior in modes 0 and 1 and the ArrayDeque of free output buffers in mode
     * 2; each method casts it to the type its mode expects.
     */
    public final Object owner;
    /**
     * Holds the runnable posted to the sheet's view in modes 0 and 1, or the single CodecBuffer
     * reused for every input in mode 2.
     */
    public final Object buffer;
    /**
     * In mode 2, 0 means the input buffer is free, 1 that it is handed out, and 2 that it is
     * queued and awaiting output. In the sheet modes it keeps the last value given to postUpdate.
     */
    public int state;
    // 0: side sheet settling, 1: bottom sheet settling, 2: decoder
    public final int mode;
    /**
     * Set by release in mode 2. In the sheet modes it is set once the runnable has been posted, so
     * later postUpdate calls post nothing.
     */
    public boolean released;

    public CodecAdapter(BottomSheetBehavior bottomSheetBehavior) {
        this.mode = 1;
        this.owner = bottomSheetBehavior;
        this.buffer = new PostRunnable(this, 1);
    }

    public CodecAdapter(SideSheetBehavior sideSheetBehavior) {
        this.mode = 0;
        this.owner = sideSheetBehavior;
        this.buffer = new ActionRunnable(this, 7);
    }

    @Override
    public final Object dequeueOutputBuffer() {
        ArrayDeque arrayDeque = (ArrayDeque) this.owner;
        CodecBuffer codecBuffer = (CodecBuffer) this.buffer;
        CodecUtil.checkState(!this.released);
        // Output needs both a queued input and a free output buffer. This returns null once the
        // two buffers made by the constructor are out of the deque.
        if (this.state != 2 || arrayDeque.isEmpty()) {
            return null;
        }
        DecoderOutputBuffer decoderOutputBuffer = (DecoderOutputBuffer) arrayDeque.removeFirst();
        // Flag 4 on the input is copied to the output, and no data is read.
        if (codecBuffer.hasFlag(4)) {
            decoderOutputBuffer.addFlag(4);
        } else {
            long timeUs = codecBuffer.timeUs;
            ByteBuffer byteBuffer = codecBuffer.data;
            // Called only so that a null data buffer fails here with a NullPointerException.
            byteBuffer.getClass();
            // The input holds a marshalled Parcel with a Bundle listing its entries under key "c"
            byte[] array = byteBuffer.array();
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(array, 0, array.length);
            // unmarshall leaves the position at the end of the data, so it must be rewound before
            // readBundle can read anything.
            parcel.setDataPosition(0);
            Bundle bundle = parcel.readBundle(Bundle.class.getClassLoader());
            // The Bundle has already been read, so the Parcel can go back to the pool.
            parcel.recycle();
            ArrayList parcelableArrayList = bundle.getParcelableArrayList("c");
            // A missing "c" list fails here with a NullPointerException rather than inside the
            // conversion.
            parcelableArrayList.getClass();
            ImmutableList items = CodecUtil.fromBundleList(BufferFormat.FROM_BUNDLE, parcelableArrayList);
            MediaChunk mediaChunk = new MediaChunk(timeUs, items);
            decoderOutputBuffer.setContent(codecBuffer.timeUs, mediaChunk, 0L);
        }
        // Clearing the buffer and returning to state 0 frees the single input buffer. Without
        // this, every later dequeueInputBuffer returns null.
        codecBuffer.clear();
        this.state = 0;
        return decoderOutputBuffer;
    }

    @Override
    public final void flush() {
        CodecUtil.checkState(!this.released);
        ((CodecBuffer) this.buffer).clear();
        this.state = 0;
    }

    @Override
    public final Object dequeueInputBuffer() {
        CodecUtil.checkState(!this.released);
        // Only one input can be in flight, so a second request made before the output is dequeued
        // gets null.
        if (this.state != 0) {
            return null;
        }
        this.state = 1;
        return (CodecBuffer) this.buffer;
    }

    /**
     * Stores newState for a sheet and posts the runnable on the next animation frame at most once.
     * It returns with no change while the sheet has no live view. Any mode other than 0 takes the
     * bottom-sheet branch.
     */
    public final void postUpdate(int newState) {
        switch (this.mode) {
            case 0:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.owner;
                Reference weakReference = sideSheetBehavior.p;
                if (weakReference == null || weakReference.get() == null) {
                    return;
                }
                this.state = newState;
                // The runnable has already been posted, so only the stored state changes.
                if (this.released) {
                    return;
                }
                View view = (View) sideSheetBehavior.p.get();
                ActionRunnable runnable = (ActionRunnable) this.buffer;
                WeakHashMap weakHashMap = ViewCompat.a;
                view.postOnAnimation(runnable);
                this.released = true;
                return;
            default:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.owner;
                Reference weakReference2 = bottomSheetBehavior.U;
                if (weakReference2 == null || weakReference2.get() == null) {
                    return;
                }
                this.state = newState;
                if (this.released) {
                    return;
                }
                View view2 = (View) bottomSheetBehavior.U.get();
                PostRunnable runnable2 = (PostRunnable) this.buffer;
                WeakHashMap weakHashMap2 = ViewCompat.a;
                view2.postOnAnimation(runnable2);
                this.released = true;
                return;
        }
    }

    @Override
    public final void queueInputBuffer(CodecBuffer inputBuffer) {
        CodecUtil.checkState(!this.released);
        CodecUtil.checkState(this.state == 1);
        // Only the exact buffer handed out by dequeueInputBuffer may be queued back.
        CodecUtil.checkArgument((CodecBuffer) this.buffer == inputBuffer);
        this.state = 2;
    }

    @Override
    public final void release() {
        this.released = true;
    }

    /**
     * Decoder mode starts with one input buffer, two output buffers pushed onto the deque, and the
     * input free.
     */
    public CodecAdapter() {
        this.mode = 2;
        this.buffer = new CodecBuffer(1);
        this.owner = new ArrayDeque();
        for (int i = 0; i < 2; i++) {
            ((ArrayDeque) this.owner).addFirst(new DecoderOutputBuffer(this, 1));
        }
        this.state = 0;
    }

    /**
     * Does nothing, because output timing comes only from each input buffer's timeUs.
     */
    @Override
    public final void setPositionUs(long positionUs) {
    }
}
