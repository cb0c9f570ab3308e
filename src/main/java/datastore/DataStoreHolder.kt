package datastore

typealias DataStoreHolder = app.datastore.DataStoreHolder
