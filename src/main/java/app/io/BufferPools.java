/*
 * Exposes one shared static f_2 instance, built with fixed arguments.
 */
package app.io;

import io.ktor.http.cio.f_2;

public abstract class BufferPools {

    public static final f_2 pool = new f_2(128, 4);
}
