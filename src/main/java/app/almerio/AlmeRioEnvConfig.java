/*
 * Declares an empty final subclass that adds nothing to LineEnvConfig.
 */
package app.almerio;

import com.linecorp.linesdk.api.LineEnvConfig;

public final class AlmeRioEnvConfig extends LineEnvConfig {}
