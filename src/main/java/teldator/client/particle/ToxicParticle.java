/*
 * Client-side particle whose provider is built around a SpriteSet and gives every particle it
 * creates that same set. The constructor scales the launch velocity by 0.4 and sets the starting
 * spin values. Each update step then advances a rotation angle under a constant negative angular
 * acceleration. While f_107220_ is false, each step also swaps the sprite according to a counter.
 */
package teldator.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ToxicParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;
    private float angularVelocity;
    private float angularAcceleration;

    public static ToxicParticle.ToxicParticleProvider provider(SpriteSet spriteSet) {
        return new ToxicParticle.ToxicParticleProvider(spriteSet);
    }

    public static class ToxicParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public ToxicParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new ToxicParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected ToxicParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.2f, 0.2f);
        // Adds m_188503_(10) minus 5 to 20 and clamps the result below at 1; if that call yields 0
        // to 9, the result spans 15 to 24.
        this.f_107225_ = Math.max(1, 20 + (this.f_107223_.m_188503_(10) - 5));
        this.f_107226_ = -0.2f;
        this.f_107219_ = false;
        this.f_107215_ = vx * 0.4;
        this.f_107216_ = vy * 0.4;
        this.f_107217_ = vz * 0.4;
        this.angularVelocity = 0.1f;
        this.angularAcceleration = -0.01f;
        this.m_108339_(spriteSet);
    }

    public int m_6355_(float partialTick) {
        return 0xF000F0;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // The old angle is saved before the step. Velocity falls by 0.01 per step (0.1, 0.09, and
        // so on), so the angle gains 0.55 over the first ten steps, after which the spin stops and
        // then reverses.
        this.f_107204_ = this.f_107231_;
        this.f_107231_ += this.angularVelocity;
        this.angularVelocity += this.angularAcceleration;

        if (this.f_107220_ == false) {
            // The index is f_107224_ / 3 modulo 9, plus 1, so it cycles from 1 to 9 and moves on
            // every three units; f_107224_ = 30 gives 10 % 9 + 1 = 2.
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 3 % 9 + 1, 9));
        }
    }
}
