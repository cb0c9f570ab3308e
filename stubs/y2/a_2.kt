// Stand-in for com.google.gson.reflect.TypeToken under its obfuscated name y2.a: the same class, so
// a subclass of a_2 is a direct subclass of TypeToken, as Gson requires.
package y2

typealias a_2<T> = com.google.gson.reflect.TypeToken<T>
