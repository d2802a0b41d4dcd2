// Stand-in for the image browser library's page change listener, under the name the app's code declares.
package lIIl111I1II;

public interface IlIl11l1Il1lI_2 {
    void onPageSelected(int position);
}
