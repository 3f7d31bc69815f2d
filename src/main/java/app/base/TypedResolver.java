package app.base;

import app.Endpoint;

/**
 *
 * 對接的資料Type為T
 *
 * @param <T>   對應的內部Type   ex: User
 * @param <R>   對外Export的Type ex: UserDate
 */
public interface TypedResolver<T,R>
        extends Resolver<R>,Endpoint
{
}
