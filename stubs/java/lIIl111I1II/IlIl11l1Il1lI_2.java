package lIIl111I1II;

/** Stand-in for the image browser library's page change listener, under the name the app's code declares. */
public interface IlIl11l1Il1lI_2 {
    void onPageSelected(int position);
}
