/*
 * Part of the API server stand-in (see ApiServer): finding, claiming and doing tasks; messages, customer service and daily sign-in.
 */
package stubserver;

final class TaskApi {
    private TaskApi() {
    }

    static void register(ApiServer server) {
    }
}
