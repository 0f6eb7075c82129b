/*
 * Part of the API server stand-in (see ApiServer): publishing, paying for, managing and reviewing one's tasks; reports.
 */
package stubserver;

final class ReleaseApi {
    private ReleaseApi() {
    }

    static void register(ApiServer server) {
    }
}
