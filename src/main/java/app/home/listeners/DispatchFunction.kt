/*
 * Bundles many single-method callbacks into one class so that one instance can serve as a mapper,
 * listener, predicate, extractor factory or component factory. The constructor's type code picks
 * the branch in dispatch, createExtractors, create and apply, while accept, onFailure, e, evaluate
 * and d act the same for every code. Each branch casts its untyped argument to the type it
 * expects, so pairing a code with the wrong input throws ClassCastException. Code 11 in apply
 * builds a second instance with code 13 and passes it on as its own mapper.
 */
package app.home.listeners

import android.os.Bundle

import androidx.fragment.app.u0_2
import androidx.media3.common.n0_2
import app.consumer.ValueConsumer
import app.container.ContainerExtractor
import app.container.ContainerTrack
import app.encoding.JsonEncoder
import app.events.EventToggle
import app.extractor.Extractor
import app.extractor.ExtractorsFactory
import app.format.FormatInfo
import app.functions.Mapper
import app.id3.FramePredicate
import app.listener.EventDispatch
import app.listener.EventInfo
import app.listener.EventListener
import app.mapper.ComponentContainer
import app.mapper.ComponentFactory
import app.parser.ParserEntry
import app.parser.ParserFactories
import app.report.SearchReq
import app.source.SourceHolder
import app.source.TrackSource
import app.state.ComponentResource
import app.state.ErrorState
import app.stream.StreamExtractor
import app.tasks.FailureListener
import app.tasks.ResultListener
import fensatix.FensaTix
import com.facebook.internal.t_2
import com.google.android.exoplayer2.b_2
import com.google.android.exoplayer2.c_2
import io.reactivex.functions.Function
import com.google.common.collect.ImmutableList
import com.google.common.collect.x4_2
import com.google.firebase.datatransport.TransportRegistrar
import java.nio.charset.Charset

/**
 * Shared implementation of several small callbacks; [type] selects the behaviour.
 */
class DispatchFunction(val type: Int) : Mapper<Any?, Any?>, FailureListener, ResultListener, FramePredicate,
    Function<Any?, Any?>, ValueConsumer<Any?>, ExtractorsFactory, EventDispatch, t_2, b_2, ComponentFactory {
    override fun accept(t: Any?) {
        (t as SourceHolder).source.javaClass
    }

    override fun onFailure(ex: java.lang.Exception) {
    }

    /**
     * Sets EventToggle.enabled to z. It does nothing while FensaTix reports that class as
     * crashing, and hands any throwable to FensaTix instead of rethrowing.
     */
    override fun e(z: Boolean) {
        if (z) {
            if (!FensaTix.isCrashing(EventToggle::class.java)) {
                try {
                    EventToggle.enabled.set(true)
                } catch (e: Throwable) {
                    FensaTix.handleThrowable(EventToggle::class.java, e)
                }
            }
        } else {
            if (!FensaTix.isCrashing(EventToggle::class.java)) {
                try {
                    EventToggle.enabled.set(false)
                } catch (e: Throwable) {
                    FensaTix.handleThrowable(EventToggle::class.java, e)
                }
            }
        }
    }

    /**
     * Codes 16 to 19 select added, updated, removed and cleared; any other code ends in
     * onReleased.
     */
    override fun dispatch(listener: EventListener, info: EventInfo, disableEncryption: Boolean) {
        when (type) {
            16 -> listener.onAdded(info)
            17 -> listener.onUpdated(info)
            18 -> listener.onRemoved(info)
            19 -> listener.onCleared()
            else -> listener.onReleased()
        }
    }

    /**
     * True when the four ID values spell COMM or MLLT. The fourth value is checked only when
     * dataType is not 2, so with dataType 2 the values C, O, M followed by anything also match.
     * Every other combination returns false.
     */
    override fun evaluate(dataType: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        if (id0 == 'C'.code && id1 == 'O'.code && id2 == 'M'.code && (id3 == 'M'.code || dataType == 2)) {
            return true
        }

        if (id0 == 'M'.code && id1 == 'L'.code && id2 == 'L'.code && (id3 == 'T'.code || dataType == 2)) {
            return true
        }

        return false
    }

    /**
     * The keys are the base-36 strings of 0 to 3, which for numbers this small are just "0" to
     * "3". A missing int entry falls back to -1, and the byte array is null when its key is
     * absent.
     */
    override fun d(bundle: Bundle): c_2 {
        return FormatInfo(
            bundle.getInt(Integer.toString(0, 36), -1),
            bundle.getInt(Integer.toString(1, 36), -1),
            bundle.getInt(Integer.toString(2, 36), -1),
            bundle.getByteArray(Integer.toString(3, 36))
        )
    }

    /**
     * Each call returns a new one-element array. Code 15 gives a ContainerExtractor built from
     * ParserFactories.DEFAULT and 16, and any other code gives a StreamExtractor.
     */
    override fun createExtractors(): kotlin.Array<Extractor> {
        return when (type) {
            15 -> arrayOf<Extractor>(ContainerExtractor(ParserFactories.DEFAULT, 16))
            else -> arrayOf<Extractor>(StreamExtractor())
        }
    }

    override fun create(container: ComponentContainer): Any? {
        return when (type) {
            26 -> TransportRegistrar.c(container)
            27 -> TransportRegistrar.b(container)
            else -> TransportRegistrar.a(container)
        }
    }

    /**
     * Codes 0, 1, 2, 5, 6 and 8, and any code without its own branch, turn a Throwable into a
     * ComponentResource that holds an ErrorState and no data.
     */
    override fun apply(t: Any?): Any? {
        return when (type) {
            0 -> {
                val it = t as Throwable
                ComponentResource(ErrorState(u0_2.a(it, "it", it), u0_2.p("desc", it)), null)
            }
            1 -> {
                val it = t as Throwable
                ComponentResource(ErrorState(u0_2.a(it, "it", it), u0_2.p("desc", it)), null)
            }
            2 -> {
                val it = t as Throwable
                ComponentResource(ErrorState(u0_2.a(it, "it", it), u0_2.p("desc", it)), null)
            }
            4 -> {
                val reqData: SearchReq = t as SearchReq
                // The SearchReq is encoded as a JSON string and returned as its UTF-8 bytes.
                JsonEncoder.INSTANCE.encode(reqData).toByteArray(Charset.forName("UTF-8"))
            }
            5 -> {
                val it = t as Throwable
                ComponentResource(ErrorState(u0_2.a(it, "it", it), u0_2.p("desc", it)), null)
            }
            6 -> {
                val it = t as Throwable
                ComponentResource(ErrorState(u0_2.a(it, "it", it), u0_2.p("desc", it)), null)
            }
            7 -> {
                // The cast still runs, so an input that is not a Throwable throws before the empty
                // list is returned.
                t as Throwable
                emptyList<Any>()
            }
            8 -> {
                val it = t as Throwable
                ComponentResource(ErrorState(u0_2.a(it, "it", it), u0_2.p("desc", it)), null)
            }
            10 -> (t as Extractor).getImplementation().javaClass.simpleName
            // The track groups' b goes to x4_2.r0 together with a code-13 instance, whose apply
            // reads c from each n0_2. The result is copied into an ImmutableList.
            11 -> ImmutableList.copyOf(x4_2.r0((t as TrackSource).getTrackGroups().b, DispatchFunction(13)))
            13 -> (t as n0_2).c
            // Returns the input unchanged once the cast confirms it is a ContainerTrack.
            14 -> t as ContainerTrack
            21 -> (t as ParserEntry).primary
            22 -> (t as ParserEntry).secondary
            else -> {
                val it = t as Throwable
                ComponentResource(ErrorState(u0_2.a(it, "it", it), u0_2.p("desc", it)), null)
            }
        }
    }
}
