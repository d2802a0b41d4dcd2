// Stand-in for RxJava 2's Function (io.reactivex.functions.Function), under the name the app's code declares.
package II1I1l1lI;

public interface IIlllIll_2<T, R> {
    R apply(T t) throws Exception;
}
