/*
 * Keeps an ApolloClientProvider as its remote data source and has no other members.
 */
package app.eventdata

class EventRepository(val eventRemoteDataSource: ApolloClientProvider) {
}
