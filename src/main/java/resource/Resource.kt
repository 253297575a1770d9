package resource

/** The state of one request: loading, its data, or an error message. */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Loading<T>(data: T? = null) : Resource<T>(data)
    class Success<T>(data: T) : Resource<T>(data)
    /**
     * An error can still carry the last data, so a screen can keep showing it alongside the
     * message.
     */
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
}

typealias GenreItem<T> = Resource<T>
typealias ResourceLoading<T> = Resource.Loading<T>
typealias ResourceSuccess<T> = Resource.Success<T>
typealias ResourceError<T> = Resource.Error<T>
