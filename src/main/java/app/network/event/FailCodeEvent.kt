package app.network.event

/**
 * Posted on the EventBus when the server answers a request with code "-10": the session is no longer valid.
 */
class FailCodeEvent
