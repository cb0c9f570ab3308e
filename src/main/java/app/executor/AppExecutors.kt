package app.executor

typealias AppExecutors = common.AppExecutors
