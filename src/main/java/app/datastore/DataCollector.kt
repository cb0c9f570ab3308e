/*
 * Flow collector whose emit discards each value, so collecting only drains the flow.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector

class DataCollector<T> : FlowCollector<T> {
    override suspend fun emit(value: T) {
    }
}
