package app.base;

/**
 * 資料出口端
 *
 * 繼承this便代表只需要被丟出去
 *
 * @param <R> 能被識別的資料Type
 */
public interface Resolver<R>
        extends Outlet<R>
{
}
