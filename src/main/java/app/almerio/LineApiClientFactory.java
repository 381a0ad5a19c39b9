/*
 * Declares a contract for building LineApiClient instances, either configured or default.
 */
package app.almerio;

import lineclient.LineApiClient;
import lineconfig.LineApiConfig;

public interface LineApiClientFactory {
  LineApiClient createClient(LineApiConfig config);
  
  LineApiClient createDefaultClient();
}
