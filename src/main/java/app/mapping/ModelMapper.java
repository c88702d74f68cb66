/*
 * Abstract DataMapper base declaring no members; concrete subclasses implement everything.
 */
package app.mapping;

import ai.moises.data.datamapper.DataMapper;

public abstract class ModelMapper implements DataMapper {
}
